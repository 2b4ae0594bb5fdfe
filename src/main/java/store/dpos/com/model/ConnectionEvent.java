package store.dpos.com.model;

/**
 * Event posted when the device's connectivity changes.
 */
public class ConnectionEvent {

    private boolean connected;

    /**
     * There is no setter, so the state stays as it was when posted.
     */
    public ConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
