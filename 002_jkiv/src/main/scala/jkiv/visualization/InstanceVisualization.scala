package jkiv.visualization

import kodkod.ast.Relation
import kodkod.engine.Solution
import kodkod.instance.TupleSet
import kiv.expr.{Funtype, Op, Sort}

import scala.collection.JavaConverters._

/**
  * Visualisiert eine Instanz einer Anfrage als Graphen.
  *
  * @param sortMap Abbildung von KIV-Sorten auf Kodkod-Relationen
  * @param opMap Abbildung von KIV-Operatoren auf Kodkod-Relationen
  * @param constrMap Abbildung von KIV-Konstruktoren auf Paare von
  *                 Kodkod-Relationen, wobei die zweite Relation `null` ist,
  *                 falls der Konstruktor eine Konstante ist.
  */
class InstanceVisualization(sortMap: Map[Sort, Relation],
                            opMap: Map[Op, Relation],
                            constrMap: Map[Op, (Relation, Relation)]) {
  /**
    * Fügt für die Konstruktoren und für jede Operation aus `ops` eine Seite
    * mit der entsprechenden Instanz hinzu und zeigt das Hauptfenster an.
    *
    * @param sol Lösung, die von Kodkod gefunden wurde
    * @param ops Operationen, die angezeigt werden sollen
    */
  def showInstance(sol: Solution, ops: List[Op]) = {
    import Solution.Outcome._

    // Only satisfiable outcomes add pages and open the window; any other outcome only prints a
    // message.
    sol.outcome() match {
      case SATISFIABLE | TRIVIALLY_SATISFIABLE =>
        val instance = sol.instance
        // Converted into an immutable Scala Map; lookups below throw NoSuchElementException for
        // relations the instance does not contain.
        val tupleMap = instance.relationTuples.asScala.toMap

        // Zeige Konstruktoren an
        val constrView = createConstrView(tupleMap)
        // The constructor page is added before the operation pages, in the order of ops.
        MainWindow.addPage("Konstruktoren", constrView)

        // Zeige Operatoren an
        for (op <- ops) {
          // Throws NoSuchElementException if op has no entry in opMap.
          val opRel = opMap(op)
          val tuples = tupleMap(opRel)

          val opView = createOpView((opRel, tuples))
          MainWindow.addPage("Operation: " + op.toString, opView)
        }

        MainWindow.show
      case _ =>
        println("Es wurde keine Instanz gefunden.")
    }
  }

  /**
    * Erzeugt eine GraphView für die Relationen, die die Konstruktoren repräsentieren.
    *
    * @param tupleMap Abbildung von Relationen auf Tupelmengen. Enthält die
    *                 Zuweisungen, die von Kodkod in einer Lösung gefunden wurden.
    * @return GraphView, die auf allen anzuzeigenden Konstruktoren operiert.
    */
  def createConstrView(tupleMap: Map[Relation, TupleSet]): GraphView = {
    // The model is built from this graph; adapter uses the same generator, so graphs derived from
    // ref come out in the same form.
    val constrGraph = generateConstructorGraph(tupleMap)

    val ref = new ObservableRef(tupleMap)
    val adapter = new Adapter(generateConstructorGraph)
    val model = new GraphModel2(constrGraph)
    ref += adapter
    adapter += model

    new GraphView(model)
  }

  /**
    * Erzeugt eine GraphView für die Relationen, die die Konstruktoren repräsentieren.
    * Hierbei werden keine Konstanten betrachtet.
    *
    * @param tupleMap Abbildung von Relationen auf Tupelmengen. Enthält die
    *                 Zuweisungen, die von Kodkod in einer Lösung gefunden wurden.
    * @return GraphView, die auf allen anzuzeigenden Konstruktoren operiert.
    */
  def createArtificialConstructorView(tupleMap: Map[Relation, TupleSet]): GraphView = {
    // Like createConstrView, but with generateArtificialConstructorGraph for both the initial
    // graph and the adapter.
    val artConstrGraph = generateArtificialConstructorGraph(tupleMap)

    val ref = new ObservableRef(tupleMap)
    val adapter = new Adapter(generateArtificialConstructorGraph)
    val model = new GraphModel2(artConstrGraph)
    ref += adapter
    adapter += model

    new GraphView(model)
  }

  /**
    * Erzeugt eine GraphView für eine Operation.
    *
    * @param tuple Paar bestehend aus der Relation `rel`, die die Operation
    *              repräsentiert, und der TupleSet `tuples`, der die Lösungen enthält.
    * @return GraphView, die auf der durch `rel` beschriebenen Operation operiert.
    */
  def createOpView(tuple: (Relation, TupleSet)): GraphView = {
    // The whole (relation, tuples) pair goes into ref, since generateOpGraph needs both.
    val opGraph = generateOpGraph(tuple)

    val ref = new ObservableRef(tuple)
    val adapter = new Adapter(generateOpGraph)
    val model = new GraphModel2(opGraph)
    ref += adapter
    adapter += model

    new GraphView(model)
  }

  /**
    * Erzeugt den Graph für die Konstruktoren. Es werden nur die Konstruktoren
    * repräsentiert, die in `tupleMap` enthalten sind und ein Tupel enthalten.
    *
    * @param tupleMap Abbildung von Relationen auf Tupelmengen. Enthält die
    *                 Zuweisungen, die von Kodkod in einer Lösung gefunden wurden.
    * @return Graph, der alle anzuzeigenden Konstruktoren enthält.
    */
  def generateConstructorGraph(tupleMap: Map[Relation, TupleSet]): Graph2[Object, String] = {
    val (nodeSet, edgeSet) = constrMap.toList.map({ case (Op(_, _, typ), (r1, r2)) =>
      // When a second relation exists, both its name and its tuples are used (r1 is only the
      // fallback), so labels and edges come from the same relation.
      val name = if (r2 == null) r1.name() else r2.name()

      // Ermittle, ob der Datentyp rekursiv ist.
      val (typelist, resultType) = typ match { case Funtype(tl, rt) => (tl, rt); case t => (Nil, t) }
      // Index of the first parameter whose sort equals the result sort, or -1 if there is none.
      // For a constructor like cons: (elem, list) -> list, this is 1, so a tuple (e, l1, l2)
      // becomes the edge l1 -> l2 labelled name(e).
      val index = typelist.indexWhere(_ == resultType)

      // prüfe ob r2 belegt ist, sonst wird r1 verwendet
      val tupleSet = tupleMap.getOrElse(r2, tupleMap(r1))
      // A null r2 is not a key in tupleMap, so constants fall back to r1; a missing r1 throws
      // NoSuchElementException.
      val tuples = tupleSet.iterator().asScala.toSet

      val (nodes, edges) =
        if (index != -1) {
          // Für jedes Tupel wird eine Kante von `fromAtom` nach `toAtom`
          // eingefügt. Der Name der Kante besteht aus dem Namen des Konstruktors
          // und den restlichen Atomen des Tupels.
          val (nodesList, edgesList) = tuples.map(t => {
            val arity = t.arity()
            val fromAtom = t.atom(index)
            val toAtom = t.atom(arity - 1)
            // Drops the recursive position and the result position; every other atom, including
            // further arguments of the result sort, goes only into the label.
            val paramIndexes = (0 until arity - 1).toList.filterNot(_ == index)
            val params = paramIndexes.map(t.atom)
            val paramString = name + params.mkString("(", ", ", ")")
            val atoms = params.toSet + fromAtom + toAtom
            (atoms, Set((t.atom(index), t.atom(arity - 1), paramString)))
          }).unzip

          // Flatten, da wir die einzelnen Mengen vereinigen wollen.
          (nodesList.flatten, edgesList.flatten)
        } else {
          // Da der Konstruktor nicht rekursiv ist, wählen wir einfach irgendeinen
          // Knoten (hier den, der am weitesten rechts steht), der als das "Ende"
          // angesehen wird, und fügen von jedem übrigen Atom des Tupels eine
          // Kante zu diesem Knoten ein.
          val (nodesList, edgesList) = tuples.map { t =>
            val arity = t.arity()
            val toAtom = t.atom(arity - 1)
            // For arity 1, as with a constant, this is empty: the atom becomes a node with no
            // edges.
            val paramIndexes = (0 until arity - 1).toList
            val edges = paramIndexes.map(j => (t.atom(j), t.atom(arity - 1), name))
            (paramIndexes.map(t.atom).toSet + toAtom, edges.toSet)
          }.unzip

          // Flatten, da wir die einzelnen Mengen vereinigen wollen.
          (nodesList.flatten, edgesList.flatten)
        }

      (nodes, edges)
    }).unzip

    // Flatten, da wir die einzelnen Mengen vereinigen wollen.
    val nodesSet = nodeSet.flatten.toSet[Object]
    // Edges are (from, to, label) triples in a set, so identical edges from different tuples or
    // constructors appear only once.
    val allEdges = edgeSet.flatten.toSet

    new Graph2(nodesSet, allEdges)
  }

  /**
    * Erzeugt den Graph für die Konstruktoren. Es werden nur die Konstruktoren
    * repräsentiert, die in `tupleMap` enthalten sind und ein Tupel enthalten.
    * Konstanten werden dabei nicht angezeigt.
    *
    * @param tupleMap Abbildung von Relationen auf Tupelmengen. Enthält die
    *                 Zuweisungen, die von Kodkod in einer Lösung gefunden wurden.
    * @return Graph, der alle anzuzeigenden Konstruktoren enthält.
    */
  def generateArtificialConstructorGraph(tupleMap: Map[Relation, TupleSet]): Graph2[Object, String] = {
    // Constants (r2 == null) are skipped entirely, unlike in generateConstructorGraph.
    val (nodeSet, edgeSet) = constrMap.filter({ case (_, (_, r2)) => r2 != null }).toList
      .map({ case (Op(_, _, typ), (r1, _)) =>
        // Here r1 supplies both the name and the tuples, even though r2 exists for every remaining
        // entry.
        val name = r1.name()

        // Ermittle, ob der Datentyp rekursiv ist.
        val Funtype(typelist, resultType) = typ
        val index = typelist.indexWhere(_ == resultType)

        val tupleSet = tupleMap(r1)
        val tuples = tupleSet.iterator().asScala.toSet

        val (nodes, edges) =
          if (index != -1) {
            // Für jedes Tupel wird eine Kante von `fromAtom` nach `toAtom`
            // eingefügt. Der Name der Kante besteht aus dem Namen des Konstruktors
            // und den restlichen Atomen des Tupels.
            val (nodesList, edgesList) = tuples.map(t => {
              val arity = t.arity()
              val fromAtom = t.atom(index)
              val toAtom = t.atom(arity - 1)
              val paramIndexes = (0 until arity - 1).toList.filterNot(_ == index)
              val params = paramIndexes.map(t.atom)
              val paramString = name + params.mkString("(", ", ", ")")
              val atoms = params.toSet + fromAtom + toAtom
              (atoms, Set((t.atom(index), t.atom(arity - 1), paramString)))
            }).unzip

            // Flatten, da wir die einzelnen Mengen vereinigen wollen.
            (nodesList.flatten, edgesList.flatten)
          } else {
            // Da der Konstruktor nicht rekursiv ist, wählen wir einfach irgendeinen
            // Knoten (hier den, der am weitesten rechts steht), der als das "Ende"
            // angesehen wird, und fügen von jedem übrigen Atom des Tupels eine
            // Kante zu diesem Knoten ein.
            val (nodesList, edgesList) = tuples.map { t =>
              val arity = t.arity()
              val toAtom = t.atom(arity - 1)
              val paramIndexes = (0 until arity - 1).toList
              val edges = paramIndexes.map(j => (t.atom(j), t.atom(arity - 1), name))
              (paramIndexes.map(t.atom).toSet + toAtom, edges.toSet)
            }.unzip

            // Flatten, da wir die einzelnen Mengen vereinigen wollen.
            (nodesList.flatten, edgesList.flatten)
          }

        (nodes, edges)
      }).unzip

    // Flatten, da wir die einzelnen Mengen vereinigen wollen.
    val nodesSet = nodeSet.flatten.toSet[Object]
    val allEdges = edgeSet.flatten.toSet

    new Graph2(nodesSet, allEdges)
  }

  /**
    * Erzeugt den Graph für eine Operation `rel`. Die Lösungen, die die Operation
    * repräsentieren, sind in `tuples` enthalten: Sie bestehen aus `arity` vielen
    * Atome, wobei das letzte Atom das Ergebnis und die restlichen Atome die
    * Eingaben darstellen.
    *
    * @param tuple Paar bestehend aus der Relation `rel`, die die Operation
    *              repräsentiert, und der TupleSet `tuples`, der die Lösungen enthält.
    * @return Gerichteter Graph, der die Operation graphisch repräsentiert.
    */
  def generateOpGraph(tuple: (Relation, TupleSet)): Graph2[Object, String] = {
    val (rel, tuples) = tuple
    val name = rel.name()
    // Arity comes from the relation, not from each tuple; for arity 1 every atom becomes a node
    // without edges.
    val arity = rel.arity()

    // Für jedes Tupel wird eine Kante von jedem Atom bis zum letzten Atom
    // angelegt, wobei das letzte Atom immer das Ergebnis der Operation ist.
    val (nodeSet, edgeSet) = tuples.asScala.map(t => {
      val toAtom = t.atom(arity-1)
      // A set, so f(a, a) = b yields a single edge a -> b.
      val fromAtoms = (0 until arity-1).map(t.atom).toSet
      val atoms = fromAtoms + toAtom
      // The label is only the operation name, so argument order is not visible in the graph.
      val tupleEdges = fromAtoms.map((_, toAtom, name))
      (atoms, tupleEdges)
    }).unzip

    // Flatten, da wir die einzelnen Mengen vereinigen wollen.
    val nodesSet = nodeSet.flatten.toSet
    val allEdges = edgeSet.flatten.toSet

    new Graph2(nodesSet, allEdges)
  }
}
