package lib.app.common.event;

/**
 * Posted on MyApplication's bus when a user has signed in.
 */
public class LoginEvent {
}
