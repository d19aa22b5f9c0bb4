// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rose.javaaddin.utils;

import com.rational.rms.IRMSElement;
import com.rational.standin.JavaModels;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLPackage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedList;

/** Searches of a model: the elements that refer to one, and the elements of a kind in a package. */
public class QueryBuilder {
    public static LinkedList findAllMumbleReferencers(IUMLModel model, IRMSElement element) {
        try {
            return JavaModels.referencers(model, element);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static LinkedList findAllMumble(IUMLPackage pkg, short kind, boolean deep, boolean childClasses) {
        try {
            return JavaModels.elements(pkg, kind, deep, childClasses);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
