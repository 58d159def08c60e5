package core.app.base.event;

/** The account list changed; position is the account's row in the stored-accounts list. */
public class AccountRefreshEvent {

    private final int position;

    public AccountRefreshEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
