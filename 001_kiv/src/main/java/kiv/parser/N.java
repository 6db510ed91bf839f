/*
 * One shared beaver Symbol instance; construction is package-private.
 */
package kiv.parser;

import beaver.Symbol;

public class N extends Symbol {
  public static N theN = new N();
  N() {
  }
}
