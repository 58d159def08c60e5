package lib.bind.click;

import java.lang.reflect.InvocationTargetException;

/**
 * What a binding layout's clicks call: call(name) runs the screen's public no-argument method of that name.
 */
public class ClickProxy {

    public final Object target;

    public ClickProxy(Object target) {
        this.target = target;
    }

    public void call(String method) {
        try {
            target.getClass().getMethod(method).invoke(target);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(method, e);
        }
    }
}
