package com.lanroto.connect4.common;

/**
 * Both listener callbacks are no-ops; subclasses override only what they need.
 */
public class EmptyAnimatorListener implements io.codetail.a.b_2.a_2 {

    @Override
    public void a() {}

    @Override
    public void b() {}
}
