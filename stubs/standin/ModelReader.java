// Stand-in for the document-publishing host (see README): not the host itself.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Package;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Reads a model from text, one element a line (the README gives the format):
 * {@code relation | Metaclass | Name | detail | ...}, owned by the element on the nearest line above
 * it that is indented less; the lines that are not indented are owned by the model's root.
 */
public final class ModelReader {
	private static final String[] PACKAGES = { "uml.infrastructure", "uml.infrastructure.properties", "uml.statik",
			"uml.behavior.commonBehaviors", "uml.behavior.activityModel", "uml.behavior.communicationModel",
			"uml.behavior.interactionModel", "uml.behavior.stateMachineModel", "uml.behavior.usecaseModel",
			"uml.informationFlow", "analyst", "diagrams", "bpmn.bpmnDiagrams" };

	private final MObject root = ModelObject.create(Package.class, "Root");
	private final Map<String, MObject> byName = new LinkedHashMap<>();
	private final Map<String, MObject> stereotypes = new LinkedHashMap<>();
	private final List<Runnable> references = new ArrayList<>();

	public static ModelReader read(Path file) throws IOException {
		return parse(Files.readString(file, StandardCharsets.UTF_8));
	}

	public static ModelReader parse(String text) {
		ModelReader model = new ModelReader();
		List<Integer> indents = new ArrayList<>(List.of(-1));
		List<MObject> owners = new ArrayList<>(List.of(model.root));
		int lineNumber = 0;
		for (String line : text.split("\r?\n")) {
			lineNumber++;
			if (line.isBlank() || line.strip().startsWith("#"))
				continue;
			int indent = line.length() - line.stripLeading().length();
			while (indents.get(indents.size() - 1) >= indent) {
				indents.remove(indents.size() - 1);
				owners.remove(owners.size() - 1);
			}
			String[] fields = line.strip().split("\\s*\\|\\s*");
			if (fields.length < 3)
				throw new IllegalArgumentException("Line " + lineNumber + ": expected relation | Metaclass | Name");
			MObject element = ModelObject.create(model.metaclass(fields[1], lineNumber), fields[2]);
			ModelObject.of(owners.get(owners.size() - 1)).own(fields[0], element);
			model.byName.putIfAbsent(fields[2], element);
			for (int i = 3; i < fields.length; i++)
				model.detail(element, fields[i]);
			indents.add(indent);
			owners.add(element);
		}
		model.references.forEach(Runnable::run);
		return model;
	}

	/** The first element of that name. */
	public MObject find(String name) {
		MObject element = byName.get(name);
		if (element == null)
			throw new IllegalArgumentException("No element named " + name);
		return element;
	}

	/**
	 * One detail of an element: Key=Value an attribute (\n in the value is a line break), %Key=Value
	 * a property, Relation->Name a reference to another element, &lt;&lt;Name&gt;&gt; a stereotype,
	 * #Module:tag a tag.
	 */
	private void detail(MObject element, String detail) {
		ModelObject object = ModelObject.of(element);
		int arrow = detail.indexOf("->");
		int equals = detail.indexOf('=');
		if (detail.startsWith("<<") && detail.endsWith(">>")) {
			String name = detail.substring(2, detail.length() - 2);
			object.relate("Extension", stereotypes.computeIfAbsent(name, n -> ModelObject.create(Stereotype.class, n)));
		} else if (detail.startsWith("#")) {
			object.tag(detail.substring(1));
		} else if (arrow > 0 && (equals < 0 || arrow < equals)) {
			references.add(() -> object.relate(detail.substring(0, arrow), find(detail.substring(arrow + 2))));
		} else if (detail.startsWith("%") && equals > 0) {
			object.getProperties().put(detail.substring(1, equals), detail.substring(equals + 1).replace("\\n", "\n"));
		} else if (equals > 0) {
			object.setAttribute(detail.substring(0, equals), detail.substring(equals + 1).replace("\\n", "\n"));
		} else {
			throw new IllegalArgumentException("Unreadable detail of " + element.getName() + ": " + detail);
		}
	}

	@SuppressWarnings("unchecked")
	private Class<? extends MObject> metaclass(String name, int lineNumber) {
		for (String p : PACKAGES) {
			try {
				return (Class<? extends MObject>) Class.forName("org.modelio.metamodel." + p + "." + name);
			} catch (ClassNotFoundException e) {
				// not in this package
			}
		}
		throw new IllegalArgumentException("Line " + lineNumber + ": no metaclass " + name);
	}
}
