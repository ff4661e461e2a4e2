/*
 * An empty class whose annotation keeps the compiler from flagging it as unused.
 */
package com.brabenia.ecg;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
