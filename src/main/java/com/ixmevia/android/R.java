package com.ixmevia.android;

public final class R
{
}
