package core.app.base.event;

/** The user switched to another account; position is the account's row in the stored-accounts list. */
public class AccountSwitchEvent {

    private final int position;

    public AccountSwitchEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
