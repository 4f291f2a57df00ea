/*
 * Has no members, and the private constructor rules out instances.
 */
package speech.recognition;

public final class Constants2
{
  private Constants2() {}
}
