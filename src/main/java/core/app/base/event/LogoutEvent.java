package core.app.base.event;

public class LogoutEvent {
}
