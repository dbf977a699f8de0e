package com.google.android.gms.internal.wear_companion;

/** The SIM operator and number type of an ODSA init request (EsimSetupController.startOdsaFlow). */
public class OdsaRequestBuilder {
    private String simOperator;
    private int numberType;

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }
}
