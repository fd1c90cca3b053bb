package com.calvelin.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reading of small XML documents.
 */
public final class XmlUtils {

	private XmlUtils() {
	}

	/**
	 * @param xml The text of an XML document.
	 * @return the root element, or null when the text is not XML.
	 */
	public static Element parseRoot(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return the first child of parent with the given name, or null.
	 */
	public static Node findChild(Node parent, String name) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (name.equals(child.getNodeName())) {
				return child;
			}
		}
		return null;
	}

	/**
	 * @return the text of the first child of parent with the given name, or null when there is none.
	 */
	public static String getChildText(Node parent, String name) {
		Node child = findChild(parent, name);
		return child != null ? child.getTextContent() : null;
	}
}
