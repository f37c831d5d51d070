/*
 * Builds a new ImagePanelButtonPresenter on each get call. Its four constructor dependencies come
 * from the injector in parameter order, and injectMembers then fills any injectable members on the
 * finished object before it is returned.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class MenuPanelPresenterProvider implements javax.inject.Provider {
    //region Fields
    private final injection.Injector injector;
    //endregion

    //region Constructors
    public MenuPanelPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }
    //endregion

    //region Provider implementation
    @Override
    public Object get() {
        ImagePanelButtonPresenter presenter = new ImagePanelButtonPresenter(
            injector.getInstance(AuthBravebexInteractor.class),
            injector.getInstance(AvatarInteractor.class),
            injector.getInstance(app.core.scheduling.SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection needs the finished instance, so it runs after construction; returning
        // first would hand back a presenter without its injected members.
        injector.injectMembers(presenter);
        return presenter;
    }
    //endregion
}
