// Stand-in for the modeling host's API (see README, "stubs/"): the OCL helper behind RmsOclHelper.
package com.rational.standin;

/** Holds the context metaclass that OCL expressions are parsed against. */
public final class Ocl {
    Object context;

    public void SetContext(Object metaclass) {
        context = metaclass;
    }

    public Object ParseAndValidateOclExpression(String text) throws java.io.IOException {
        return new Queries.Expression(text);
    }
}
