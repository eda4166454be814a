/*
 * Loads ARouter's route map by scanning the class path instead of a dex. It collects the names
 * directly under the routes package from every directory and jar that holds it. It then registers
 * each generated index class through LogisticsCenter's private register method, in sorted order.
 */
package testsupport;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Does the ARouter Gradle plugin's part, which Robolectric's host lacks (no dex to scan): registers
 * every generated route index (ARouter$$Root$$*, ARouter$$Providers$$*, ARouter$$Interceptors$$*)
 * found on the class path.
 */
@Implements(value = LogisticsCenter.class, isInAndroidSdk = false)
public class ShadowLogisticsCenter {
  /**
   * Resource form of the routes package; with '/' turned into '.', it also gives the class-name
   * prefix.
   */
  private static final String ROUTES = "com/alibaba/android/arouter/routes/";

  @Implementation
  protected static void loadRouterMap() throws Exception {
    // A TreeSet drops a name found in several class-path entries and makes the registration order
    // alphabetical.
    TreeSet<String> names = new TreeSet<>();
    Enumeration<URL> urls = LogisticsCenter.class.getClassLoader().getResources(ROUTES);
    while (urls.hasMoreElements()) {
      URL url = urls.nextElement();
      if ("file".equals(url.getProtocol())) {
        // The path is URL-escaped (a space is %20), so it is decoded first; list() gives null for
        // a non-directory, which is treated as empty.
        String[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).list();
        for (String f : files == null ? new String[0] : files) {
          names.add(f);
        }
      } else if ("jar".equals(url.getProtocol())) {
        JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
          String n = e.nextElement().getName();
          // Keeps only direct children; a nested "routes/x/Y.class" is skipped, and the directory
          // entry itself yields "", which the filter below rejects.
          if (n.startsWith(ROUTES) && n.indexOf('/', ROUTES.length()) < 0) {
            names.add(n.substring(ROUTES.length()));
          }
        }
      }
    }
    Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
    register.setAccessible(true);
    for (String f : names) {
      if (f.endsWith(".class") && (f.startsWith("ARouter$$Root$$")
          || f.startsWith("ARouter$$Providers$$") || f.startsWith("ARouter$$Interceptors$$"))) {
        // 6 is ".class".length(), so "ARouter$$Root$$app.class" is registered as
        // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
        register.invoke(null, ROUTES.replace('/', '.') + f.substring(0, f.length() - 6));
      }
    }
  }
}
