package app.graphml.ports;

/** One anti-aliasing level; positive levels mean anti-aliasing on. */
final class AntialiasStep {
  final int level;

  AntialiasStep(int level) {
    this.level = level;
  }
}
