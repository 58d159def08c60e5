/*
 * Smoke-tests each Retrofit service interface listed in APIS. Each is created through ApiClient's
 * shared instance, each declared method is invoked with filler arguments from arguments(), and
 * each returned Call builds its request. A bad annotation or parameter therefore turns up as a
 * message in the refused list.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.net.ApiClient;
import retrofit2.Call;
import retrofit2.http.Url;

@RunWith(RobolectricTestRunner.class)
public class ApiInterfacesTest {

    private static final Class<?>[] APIS = {AboutUsApi.class, BaiduFlowApi.class, ChannelApi.class, ChatGroupApi.class,
            DiscoverApi.class, DownloadTokenApi.class, ForumApi.class, GiftApi.class, HomeApi.class, ImAccountApi.class,
            MyCollectionApi.class, RenvoVexApi.class, UserInfoApi.class, UserService.class, WalletService.class, XiaoEtongApi.class};

    /** Calls every method with plain arguments and builds each Call's request: Retrofit checks the annotations. */
    @Test
    public void everyMethodBuildsARequest() throws Exception {
        List<String> refused = new ArrayList<>();
        int methods = 0;
        for (Class<?> api : APIS) {
            Object service = ApiClient.getInstance().create(api);
            for (Method method : api.getDeclaredMethods()) {
                methods++;
                try {
                    // Invoking lets Retrofit parse the method's annotations; request() then builds
                    // the HTTP request from the arguments without sending it. A method that
                    // doesn't return a Call stops after the invoke.
                    Object result = method.invoke(service, arguments(method));
                    if (result instanceof Call) {
                        ((Call<?>) result).request();
                    }
                } catch (Exception e) {
                    // Reflection wraps a thrown error in InvocationTargetException, so its cause
                    // carries the real message; an error thrown by arguments() itself has no cause
                    // and is reported as it is.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    refused.add(api.getSimpleName() + "." + method.getName() + ": " + cause.getMessage());
                }
            }
        }
        // 157 is the total of declared methods over the sixteen interfaces, so adding or removing
        // one changes it.
        assertEquals(157, methods);
        // Compared with an empty list so that a failure prints every refused method at once.
        assertEquals(new ArrayList<String>(), refused);
    }

    private static Object[] arguments(Method method) throws Exception {
        Parameter[] parameters = method.getParameters();
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            Class<?> type = parameters[i].getType();
            // @Url is checked first, whatever the parameter's type, because Retrofit needs an
            // absolute URL it can parse there.
            if (parameters[i].isAnnotationPresent(Url.class)) {
                arguments[i] = "https://api.example/page";
            } else if (type == int.class || type == long.class || type == float.class) {
                // Numeric primitives get 1 of their own type; a boolean or a boxed number reaches
                // the final branch, has no no-argument constructor, and so is recorded as refused.
                arguments[i] = type == int.class ? (Object) 1 : type == long.class ? (Object) 1L : (Object) 1f;
            } else if (type == String.class) {
                arguments[i] = "1";
            } else if (type == List.class) {
                arguments[i] = new ArrayList<>();
            } else if (type.isInterface() || type == HashMap.class) {
                // Any other interface, a Map for instance, is filled with a HashMap.
                arguments[i] = new HashMap<>();
            } else {
                arguments[i] = type.getDeclaredConstructor().newInstance();
            }
        }
        return arguments;
    }
}
