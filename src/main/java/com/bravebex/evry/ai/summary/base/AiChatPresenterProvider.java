/*
 * Creates an AiChatPresenter on demand for dependency lookup, returning a new instance on every
 * get call. The fifteen constructor dependencies are fetched from the injector during get, not
 * when the provider is built, so the provider itself holds only the injector.
 */
package com.bravebex.evry.ai.summary.base;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;
import injection.Injector;
import routing.Router;
import javax.inject.Provider;

import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor;
import com.bravebex.evry.ai.notes.model.NoteInteractor;
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor;
import com.bravebex.evry.ai.threadinfo.ThreadInfoCoordinator;
import com.bravebex.evry.ai.trial.TrialInteractor;
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class AiChatPresenterProvider implements Provider {
    private final Injector injector;

    public AiChatPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override // provider.Provider
    public Object get() {
        // Arguments are positional and must follow the constructor's parameter order; when the
        // constructor gains or loses a dependency, add or remove its getInstance lookup at the
        // same position.
        AiChatPresenter presenter = new AiChatPresenter(this.injector.getInstance(Context.class),
                this.injector.getInstance(Router.class),
                this.injector.getInstance(NoteInteractor.class),
                this.injector.getInstance(TrialInteractor.class),
                this.injector.getInstance(AiSummaryInteractor.class),
                this.injector.getInstance(ThreadInfoCoordinator.class),
                this.injector.getInstance(BillingInteractor.class),
                this.injector.getInstance(ScreensInteractor.class),
                this.injector.getInstance(SettingsInteractor.class),
                this.injector.getInstance(ResourcesInteractor.class),
                this.injector.getInstance(ClipboardInteractor.class),
                this.injector.getInstance(MagicChatInteractor.class),
                this.injector.getInstance(WizeProfileInteractor.class),
                this.injector.getInstance(SchedulerProvider.class),
                this.injector.getInstance(ErrorHandler.class));
        // Member injection runs after construction, so injected fields and methods are not yet set
        // while the constructor body runs.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
