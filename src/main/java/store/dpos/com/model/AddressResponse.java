package store.dpos.com.model;

/**
 * Reply of the street check and the address add and update calls; the same shape as
 * CommonResponse.
 */
public class AddressResponse extends CommonResponse {
}
