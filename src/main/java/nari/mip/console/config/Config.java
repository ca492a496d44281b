/*
 * Empty class with no fields or methods, so it holds no configuration state.
 */
package nari.mip.console.config;

public class Config {
}
