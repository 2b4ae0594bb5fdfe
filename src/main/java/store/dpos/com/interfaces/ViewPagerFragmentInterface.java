package store.dpos.com.interfaces;

/**
 * Methods for reporting scroll offsets and for when a fragment is displayed or goes off screen.
 */
public interface ViewPagerFragmentInterface {
    void onPageScrolled(float positionOffset, int positionOffsetPixels);
    void onFragmentDisplayed();
    void onFragmentOffScreen();
}
