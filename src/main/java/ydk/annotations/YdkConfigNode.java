package ydk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a config class; ConfigLoader fills it from the config's child object named by name
 * (an empty name starts from an empty object).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YdkConfigNode {
    String name() default "";
}
