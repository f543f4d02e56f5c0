package com.bytedance.sdk.Utils.gson.internal.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Makes a field, method or constructor accessible for reflection.
 */
public abstract class ReflectionAccessor {

  /**
   * Subclasses supply the mechanism. The object is changed in place and nothing is returned.
   */
  public abstract void makeAccessible(AccessibleObject ao);
}
