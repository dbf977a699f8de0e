package com.torsazo.companion.lpa;

import esimhelper.EsimActivityHelper;

/** The eSIM profile activity; its helper is injected. */
public class JupiterEsimActivity extends SimOpenBaseActivity {
    EsimActivityHelper esimActivityHelper;
}
