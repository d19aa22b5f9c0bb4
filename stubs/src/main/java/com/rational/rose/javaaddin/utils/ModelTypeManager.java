// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rose.javaaddin.utils;

import com.rational.standin.JavaModels;
import com.rational.uml70.IUMLModel;
import java.io.IOException;

/** Tells code models (those that apply the Java profile) from others. */
public class ModelTypeManager {
    public static boolean IsCodeModel(IUMLModel model) throws IOException {
        return JavaModels.isCodeModel(model);
    }
}
