/*
 * Runtime-retained marker annotation used on the nested backend component and its provision
 * methods.
 */
package com.brivitro.android.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CimBackendScope {
}
