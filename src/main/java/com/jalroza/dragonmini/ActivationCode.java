/*
 * Keeps one lazily created, process-wide holder whose public code, empty until assigned,
 * MovieFetcher pastes into every query URL.
 */
package com.jalroza.dragonmini;

/**
 * Holds the activation code that every API query sends.
 */
public class ActivationCode {
    private static ActivationCode instance;
    public String code = "";

    public static ActivationCode getInstance() {
        if (instance == null) {
            instance = new ActivationCode();
        }
        return instance;
    }
}
