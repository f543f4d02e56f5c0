/*
 * Makes a field, method or constructor reachable through reflection by calling setAccessible(true)
 * on it directly.
 */
package com.bytedance.sdk.Utils.gson.internal.reflect;

import java.lang.reflect.AccessibleObject;

final class PreJava9ReflectionAccessor extends ReflectionAccessor {

  @Override public void makeAccessible(AccessibleObject ao) {
    ao.setAccessible(true);
  }


}
