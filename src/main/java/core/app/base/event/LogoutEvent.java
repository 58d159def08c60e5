package core.app.base.event;

/**
 * Posted on MyApplication's bus when the user has signed out.
 */
public class LogoutEvent {
}
