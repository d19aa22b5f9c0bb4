// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rose.javaaddin.utils;

import com.rational.rms.IRMSElement;
import com.rational.standin.JavaModels;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLComponent;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Realizing components and source file paths of a code model. */
public class ModelUtils {
    public static IUMLComponent getRealizingComponent(IUMLClass cls) {
        try {
            return (IUMLComponent) JavaModels.realizingComponent(cls);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getFilepathFromElement(IRMSElement element) {
        try {
            return JavaModels.filePath(element);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
