package core.app.base.event;

/** An account was deleted; position is the account's row in the stored-accounts list. */
public class AccountDeleteEvent {

    private final int position;

    public AccountDeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
