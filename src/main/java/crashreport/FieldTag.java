/*
 * Field annotation kept at runtime, so reflection can read its name and integer level.
 */
package crashreport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解属性 field。分为 2 个属性，name 和 level，均必填
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldTag {

	String name();

	int level();

}
