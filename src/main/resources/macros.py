# Jython macros that the templates' texts call as $PropertyName() and $PropertyValue().
# Each is given the current element: a property, as the property navigation gives it.

def PropertyName(element):
    return element.getName()

def PropertyValue(element):
    return element.getValue()
