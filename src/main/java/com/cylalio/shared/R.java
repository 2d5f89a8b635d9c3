package com.cylalio.shared;

public final class R {
    private R() {
    }
}
