/*
 * Type annotation kept at runtime for reflection; the report record classes shown set enabled to
 * true explicitly.
 */
package crashreport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解实体类，必须含属性 name；还支持 enabled 属性，默认 false
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleTag {

	String name();

	boolean enabled() default false;
}
