package com.torsazo.companion.health;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torsazo.companion.advert.entity.HomeAdvertData;
import com.torsazo.companion.health.entity.VPAHealthCard;
import com.torsazo.companion.health.viewholder.data.CardData;

import java.util.LinkedHashMap;
import java.util.Map;

import app.health.cards.EmptyCardData;
import app.health.cards.SingleObjectCardData;
import cardapi.CardRepository;
import healthapi.HealthRepository;

/**
 * The health home's cards, keyed and ordered by the card configuration, and the refresh state the
 * home tab shows. No health server answers here, so every card is built without data (the Health
 * Connect card gets its steps from the home tab).
 */
public class MainViewModel extends AndroidViewModel {
    private final MutableLiveData<Map<String, CardData<?>>> cards = new MutableLiveData<>();
    private final MutableLiveData<VPAHealthCard> cardUpdates = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isForeground = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshFailed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshSucceeded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshResult = new MutableLiveData<>();
    private final MutableLiveData<HomeAdvertData> homeAdvertData = new MutableLiveData<>();
    String configValue;
    HealthRepository healthRepository;
    CardRepository cardRepository;

    public MainViewModel(Application application) {
        super(application);
    }

    /** The configured cards, in order; the Health Connect card takes both spans. */
    static Map<String, CardData<?>> buildCards(String config) {
        Map<String, CardData<?>> result = new LinkedHashMap<>();
        for (String key : TextUtils.split(config == null ? "" : config, ",")) {
            String card = key.trim();
            if (card.isEmpty()) {
                continue;
            }
            result.put(card, "CARD_HEALTH_CONNECT".equals(card) ? new SingleObjectCardData(null, 2) : new EmptyCardData());
        }
        return result;
    }

    /** Reads the card configuration again and publishes the cards; a forced refresh reports success. */
    public void requestRefresh(boolean force) {
        configValue = HealthConfigModule.primaryCards(getApplication());
        cards.setValue(buildCards(configValue));
        if (force) {
            refreshSucceeded.setValue(true);
        }
        refreshResult.setValue(true);
    }

    /** The vendor's advert service is not served here: no advert is ever published. */
    public void loadHomeAdvert() {
    }

    public LiveData<HomeAdvertData> getHomeAdvertData() {
        return homeAdvertData;
    }

    public LiveData<Map<String, CardData<?>>> getCards() {
        return cards;
    }

    public LiveData<VPAHealthCard> getCardUpdates() {
        return cardUpdates;
    }

    public LiveData<Boolean> getIsForeground() {
        return isForeground;
    }

    public LiveData<Boolean> getRefreshFailed() {
        return refreshFailed;
    }

    public LiveData<Boolean> getRefreshSucceeded() {
        return refreshSucceeded;
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<Boolean> getRefreshResult() {
        return refreshResult;
    }

    /** Called once the configuration is injected: the first cards come from it. */
    void setConfigValue(String configValue) {
        this.configValue = configValue;
        cards.setValue(buildCards(configValue));
    }
}
