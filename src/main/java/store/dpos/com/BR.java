/*
 * Assigns each bindable property name a fixed int id for Android data binding, numbered in
 * sequence from 0 to 31. Code refers to a property through these constants, for example when it
 * reports that the property changed.
 */
package store.dpos.com;

public class BR {
  /**
   * Id 0 stands for every property at once, so notifying with it refreshes all bindings on an
   * object.
   */
  public static final int _all = 0;

  public static final int buildingNumber = 1;

  public static final int clientId = 2;

  public static final int email = 3;

  public static final int emailAddress = 4;

  public static final int emailAddressError = 5;

  public static final int emailEnabled = 6;

  public static final int emailInError = 7;

  public static final int firstName = 8;

  public static final int keyListener = 9;

  public static final int lastName = 10;

  public static final int login = 11;

  public static final int newUserStoreModel = 12;

  public static final int password = 13;

  public static final int passwordError = 14;

  public static final int passwordInError = 15;

  public static final int phoneNumber = 16;

  public static final int pwVisibility = 17;

  public static final int rememberMe = 18;

  public static final int selectedPosition = 19;

  public static final int selectedStreet = 20;

  public static final int spinnerStreetAdapter = 21;

  public static final int storeDistance = 22;

  public static final int storeModel = 23;

  public static final int storeName = 24;

  public static final int suburb = 25;

  public static final int suburbVisibility = 26;

  public static final int unitNumber = 27;

  public static final int user = 28;

  public static final int validator = 29;

  /**
   * viewModel and viewmodel differ only in case, so each is a separate name and gets its own id.
   */
  public static final int viewModel = 30;

  public static final int viewmodel = 31;
}
