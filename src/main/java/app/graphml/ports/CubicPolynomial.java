/*
 * Holds the four coefficients of a cubic in t and evaluates it by Horner's rule, with three
 * multiplies and three adds per call.
 */
package app.graphml.ports;

final class CubicPolynomial
{
  float cubicCoeff;
  float constantCoeff;
  float linearCoeff;
  float quadraticCoeff;


  public CubicPolynomial(float c0, float c1, float c2, float c3)
  {
    this.constantCoeff = c0;
    this.linearCoeff = c1;
    this.quadraticCoeff = c2;
    this.cubicCoeff = c3;
  }


  public float evaluate(float t)
  {
    return ((cubicCoeff * t + quadraticCoeff) * t + linearCoeff) * t + constantCoeff;
  }
}
