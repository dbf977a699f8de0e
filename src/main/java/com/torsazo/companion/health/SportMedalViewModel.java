/*
 * Publishes medal months through one LiveData. With no session token, it sets an empty list at
 * once. Otherwise it asks the repository on an io thread and posts the list, or an empty one when
 * the list is null or the call fails. onCleared clears the subscriptions, which unsubscribes a
 * load still running.
 */
package com.torsazo.companion.health;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.health.entity.MedalItem;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import healthapi.MedalRepository;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import session.UserSession;

/**
 * The medals earned per month over the last year ("yyyy-MM", this month and the eleven before),
 * from the medal server for the signed-in session; none while signed out or when the server fails.
 */
public class SportMedalViewModel extends ViewModel {
    private final MedalRepository repository;
    private final MutableLiveData<List<MedalItem>> medals = new MutableLiveData<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SportMedalViewModel(MedalRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<MedalItem>> getMedals() {
        return medals;
    }

    public void loadMedals() {
        String sessionId = UserSession.getToken();
        if (TextUtils.isEmpty(sessionId)) {
            // setValue must run on the main thread, unlike the postValue calls below, which may
            // run on io threads.
            medals.setValue(new ArrayList<>());
            return;
        }
        YearMonth now = YearMonth.now();
        // minusMonths(11) through now covers twelve months inclusive, each formatted by YearMonth
        // as "yyyy-MM".
        subscriptions.add(repository.getMedals(sessionId, now.minusMonths(11).toString(), now.toString())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> medals.postValue(list.list == null ? new ArrayList<>() : list.list), throwable -> {
                    Logger.w("SportMedalViewModel", throwable, "medals not loaded");
                    medals.postValue(new ArrayList<>());
                }));
    }

    @Override
    protected void onCleared() {
        subscriptions.clear();
    }
}
