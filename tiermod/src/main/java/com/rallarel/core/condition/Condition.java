package com.rallarel.core.condition;

import com.rallarel.api.RollContext;

/** One condition of a tier; all must pass for it to roll. */
@FunctionalInterface
public interface Condition {

    boolean test(RollContext ctx);
}
