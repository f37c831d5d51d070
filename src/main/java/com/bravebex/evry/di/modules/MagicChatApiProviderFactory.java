/*
 * Each get resolves a WizeProfileLocalDataSource from the injector and returns what
 * NetworkModule.provideMagicChatApiProvider builds from it; the module is called again on every
 * get.
 */
package com.bravebex.evry.di.modules;

import com.bravebex.evry.ai.wizeuser.WizeProfileLocalDataSource;
import injection.Injector;
import javax.inject.Provider;

public class MagicChatApiProviderFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public MagicChatApiProviderFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideMagicChatApiProvider(injector.getInstance(WizeProfileLocalDataSource.class));
     // A null from the module stops here with NullPointerException so no caller receives null.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
