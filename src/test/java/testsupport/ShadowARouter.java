/*
 * Replaces ARouter.init so that it first clears ARouter's static init state and route tables and
 * then runs the real init, which makes each test's Application initialise ARouter afresh.
 */
package testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * On a device each start is a new process; here each test's Application lives in the same JVM,
 * where ARouter keeps its init flags, context and route tables in statics. The app's own
 * ARouter.init, called once per Application, therefore first finds them as a fresh process has
 * them, and so takes effect for the current Application.
 */
@Implements(value = ARouter.class, isInAndroidSdk = false)
public class ShadowARouter {

  @Implementation
  protected static void init(Application application) {
    ClassLoader loader = ARouter.class.getClassLoader();
    // ARouter and _ARouter each keep their own hasInit flag, so both are cleared.
    ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
    ReflectionHelpers.setStaticField(
        ReflectionHelpers.loadClass(loader, "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
    // Empties the route tables filled for the previous Application, so this init fills them from
    // scratch.
    ReflectionHelpers.callStaticMethod(loader, "com.alibaba.android.arouter.core.Warehouse", "clear");
    // The @Direct reflector calls the real init and bypasses this shadow; calling ARouter.init
    // here would re-enter this method.
    reflector(ARouterReflector.class).init(application);
  }

  @ForType(ARouter.class)
  interface ARouterReflector {
    @Static
    @Direct
    void init(Application application);
  }
}
