/*
 * Runs AddCart.run on a temporary model holding package demo and class Order, then parses the
 * saved file with DOM and XPath to check what the recipe wrote and that the existing content
 * survived.
 */
package example;

import java.io.File;
import java.io.FileWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import junit.framework.TestCase;

import org.w3c.dom.Document;

/** The README's example recipe, run on a model file written by hand. */
public class AddCartTest extends TestCase {

    public void testRecipeAddsTheCartAndSavesTheModel() throws Exception {
        File f = File.createTempFile("shop", ".xml");
        FileWriter w = new FileWriter(f);
        w.write("<Model name=\"Shop\">\n  <Package name=\"demo\">\n    <Class name=\"Order\"/>\n  </Package>\n</Model>\n");
        w.close();

        assertTrue(AddCart.run(f.getPath()));

        Document saved = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
        XPath x = XPathFactory.newInstance().newXPath();
        // Creating demo.shop.Cart nests a new shop package inside the existing demo package.
        String cart = "/Model/Package[@name='demo']/Package[@name='shop']/Class[@name='Cart']";
        assertEquals("int", x.evaluate(cart + "/Attribute[@name='count']/@TypeExpression", saved));
        String add = cart + "/Operation[@name='add']/Parameter";
        // Three Parameter elements: item, n and the return entry marked by ParameterDirectionKind
        // return.
        assertEquals("3", x.evaluate("count(" + add + ")", saved));
        assertEquals("String", x.evaluate(add + "[@name='item']/@TypeExpression", saved));
        assertEquals("int", x.evaluate(add + "[@name='n']/@TypeExpression", saved));
        assertEquals("boolean", x.evaluate(add + "[@ParameterDirectionKind='return']/@TypeExpression", saved));
        // Order must still appear exactly once after the recipe saves.
        assertEquals("1", x.evaluate("count(/Model/Package[@name='demo']/Class[@name='Order'])", saved));
    }
}
