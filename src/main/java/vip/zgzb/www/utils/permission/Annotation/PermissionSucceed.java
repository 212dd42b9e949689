/*
 * Runtime-kept method marker for the permission-request success case; its int value defaults to
 * -1.
 */
package vip.zgzb.www.utils.permission.Annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求成功
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PermissionSucceed {

    int value() default -1;

}
