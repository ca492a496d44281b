/*
 * Runtime-visible annotation for types that names a required service and an optional plugin, which
 * defaults to an empty string.
 */
package nari.mip.util.sync;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface ServiceInfo {
    String plugin() default "";

    String service();
}
