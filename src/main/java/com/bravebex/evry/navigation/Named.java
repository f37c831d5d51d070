package com.bravebex.evry.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.inject.Qualifier;

/** Names a binding, so that two bindings of one type are told apart by key. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Named {
  String value();
}
