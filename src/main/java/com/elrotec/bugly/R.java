package com.elrotec.bugly;

public final class R {
}
