// Stand-in for the document-publishing host (see README): not the host itself.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * One element of the in-memory model, behind a proxy of its metaclass interface: its name,
 * attributes, properties, tags and named relations. Ownership goes both ways: the owner holds the
 * element under the relation it was given ("OwnedElement", "OwnedAttribute", ...), the element holds
 * its owner under "Owner".
 */
public final class ModelObject implements InvocationHandler {
	private static int lastId;

	private final Class<? extends MObject> metaclass;
	private final String name;
	private final String id = "e" + (++lastId);
	private final MObject proxy;
	private final Map<String, String> attributes = new LinkedHashMap<>();
	private final Map<String, String> properties = new LinkedHashMap<>();
	private final Set<String> tags = new LinkedHashSet<>();
	private final Map<String, List<MObject>> relations = new LinkedHashMap<>();
	private final List<MObject> owned = new ArrayList<>();

	private ModelObject(Class<? extends MObject> metaclass, String name) {
		this.metaclass = metaclass;
		this.name = name;
		this.proxy = (MObject) Proxy.newProxyInstance(metaclass.getClassLoader(), new Class<?>[] { metaclass }, this);
	}

	public static MObject create(Class<? extends MObject> metaclass, String name) {
		return new ModelObject(metaclass, name).proxy;
	}

	/** The model object behind an element of the model. */
	public static ModelObject of(Object element) {
		return (ModelObject) Proxy.getInvocationHandler(element);
	}

	public MObject proxy() {
		return proxy;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	/** "Name", "Class" (the metaclass name), or the attribute of that name; "" when it has none. */
	public String attribute(String key) {
		if (key.equals("Name"))
			return name;
		if (key.equals("Class"))
			return metaclass.getSimpleName();
		return attributes.getOrDefault(key, "");
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	/** Tags are kept as "module:tag". */
	public void tag(String moduleAndTag) {
		tags.add(moduleAndTag);
	}

	public List<MObject> related(String relation) {
		return relations.getOrDefault(relation, List.of());
	}

	public void relate(String relation, MObject target) {
		relations.computeIfAbsent(relation, r -> new ArrayList<>()).add(target);
	}

	/** Makes the child owned by this element under the relation given. */
	public void own(String relation, MObject child) {
		relate(relation, child);
		owned.add(child);
		of(child).relate("Owner", proxy);
	}

	public MObject owner() {
		List<MObject> owner = related("Owner");
		return owner.isEmpty() ? null : owner.get(0);
	}

	/** The elements this one owns, whatever their relation. */
	public List<MObject> owned() {
		return owned;
	}

	/** Every element owned below this one, depth first. */
	public List<MObject> descendants() {
		List<MObject> result = new ArrayList<>();
		for (MObject child : owned) {
			result.add(child);
			result.addAll(of(child).descendants());
		}
		return result;
	}

	/** Whether one of the element's stereotypes (relation "Extension") has that name. */
	public boolean hasStereotype(String stereotype) {
		return related("Extension").stream().anyMatch(s -> s.getName().equals(stereotype));
	}

	@Override
	public Object invoke(Object self, Method method, Object[] args) {
		switch (method.getName()) {
		case "getName":
			return name;
		case "getValue":
			return attribute("Value");
		case "isTagged":
			return tags.contains(args[0] + ":" + args[1]);
		case "equals":
			return self == args[0];
		case "hashCode":
			return System.identityHashCode(self);
		case "toString":
			return metaclass.getSimpleName() + " " + name;
		default:
			// Every other metamodel method throws here, where Modelio's elements would answer it.
			throw new UnsupportedOperationException(method.getName());
		}
	}
}
