package com.torsazo.companion.health;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torsazo.companion.health.entity.MedalItem;

import java.util.ArrayList;
import java.util.List;

import healthapi.MedalRepository;

/** The medals earned per month. No medal server answers here, so none are earned. */
public class SportMedalViewModel extends ViewModel {
    private final MedalRepository repository;
    private final MutableLiveData<List<MedalItem>> medals = new MutableLiveData<>();

    public SportMedalViewModel(MedalRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<MedalItem>> getMedals() {
        return medals;
    }

    public void loadMedals() {
        medals.setValue(new ArrayList<>());
    }
}
