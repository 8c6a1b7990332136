/*
 * Two queue orders: first in, first out, and last in, first out.
 */
package com.ixmevia.android.utils;

public enum QueueOrder{
        FIFO,LIFO
}
