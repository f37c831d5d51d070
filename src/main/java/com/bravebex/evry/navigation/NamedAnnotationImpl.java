/*
 * Represents a Named annotation as an ordinary object. Equality and hashing depend only on value,
 * and the hash and string forms are computed on first use and then cached.
 */
package com.bravebex.evry.navigation;

import java.lang.annotation.Annotation;

public class NamedAnnotationImpl implements Named {
  private final String value;
  /**
   * This stays null until hashCode first runs. It is an Integer rather than an int so that null
   * can mean the hash has not been computed yet.
   */
  private Integer hashCodeCache;
  private String stringCache;

  public NamedAnnotationImpl(String value) {
    this.value = value;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return Named.class;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other instanceof Named) {
      Named named = (Named)other;
      // This matches any Named implementation, not just this class. The value must be non-null, or
      // this line throws NullPointerException.
      return this.value().equals(named.value());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    Integer cached = this.hashCodeCache;
    // Annotation contract: (127 * member name hash) ^ member value hash
    return cached != null ? cached : (this.hashCodeCache = 127 * "value".hashCode() ^ this.value().hashCode());
  }

  @Override
  public String toString() {
    String cached = this.stringCache;
    // For a value of main, this yields @com.bravebex.evry.navigation.Named(value=main).
    return cached != null ? cached : (this.stringCache = "@com.bravebex.evry.navigation.Named(value=" + this.value + ")");
  }

  @Override
  public String value() {
    return this.value;
  }
}
